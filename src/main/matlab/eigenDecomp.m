function [V, D] = eigenDecomp(A, B, flag)
  % Eigenvectors V and eigenvalues D of A, or of the pair A, B (flag 'chol' or 'qz').
  % A and B given as text, as main hands on command-line arguments, are read with str2num.
  if ischar(A), A = str2num(A); end
  if nargin > 1 && ischar(B), B = str2num(B); end
  switch nargin
    case 1, [V, D] = eig(A);
    case 2, [V, D] = eig(A, B);
    otherwise, [V, D] = eig(A, B, flag);
  end
  if nargout == 0
    V, D
  end
end
